#!/usr/bin/env bash
# Runs suites the way their users do: bash run-suite.sh SuiteClass|SuiteClass.method ...
# After `mvn install`: builds the stand-in JRE (target/test-jre) if missing, puts the stand-ins'
# launch scripts (stubs/bin) in its bin/, writes deploy.args, serves tests/common on loopback and
# runs each suite with JUnit's text runner.
cd "$(dirname "$0")" || exit 1
root=$PWD jre=$PWD/target/test-jre m2=$HOME/.m2/repository
jars=$root/drivers/target/drivers-1.0.jar:$root/stubs/target/stubs-1.0.jar
jars=$jars:$m2/org/netbeans/jemmy/2.2.7.5/jemmy-2.2.7.5.jar:$m2/org/mozilla/rhino/1.7.15/rhino-1.7.15.jar
jars=$jars:/usr/share/icedtea-web/javaws.jar
if [ ! -x "$jre/bin/java" ]; then
    rm -rf "$jre"
    jlink --add-modules java.se,jdk.unsupported,jdk.crypto.ec --output "$jre" || exit 1
    ln -sf ../lib/accessibility.properties "$jre/conf/accessibility.properties"
fi
for f in browser javaws ControlPanel; do    # the stand-ins' launch scripts, fresh every run
    sed "s|@CLASSPATH@|$jars|" "stubs/bin/$f" > "$jre/bin/$f" && chmod +x "$jre/bin/$f"
done
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
cc=$(grep -s '^codeCoverage=' deploy.args)    # a coverage option set by hand is kept
{ printf 'testServerPort=%s\nTEST_JRE_HOME=%s\nbrowser_location=%s\n' "$port" "$jre" "$jre/bin/browser"
  [ -z "$cc" ] || echo "$cc"; } > deploy.args
python3 -m http.server "$port" --bind 127.0.0.1 --directory tests/common > target/http-server.log 2>&1 &
trap "kill $!" EXIT
run=; [ -z "${DISPLAY:-}" ] && run="xvfb-run -a"
status=0
for suite in "$@"; do    # a suite class, or Class.method for one of its methods
    m=; case $suite in *.*) m=-m;; esac
    $run java -cp "$root/util/target/util-1.0.jar:$jars:$m2/junit/junit/4.13.2/junit-4.13.2.jar" \
        -DTEST_JRE_HOME="$jre" -Dsuite.name="${suite%%.*}" junit.textui.TestRunner $m "$suite" || status=1
done
exit $status
