#!/bin/sh
# Ends the stand-ins (browser, javaws, control panel) after a test: only the process ids they
# recorded in <TEST_JRE_HOME>/pids/, never processes by name. Run from the repository root.
for f in "$(sed -n 's/^TEST_JRE_HOME=//p' deploy.args)"/pids/*; do
    [ -f "$f" ] || continue
    kill -9 "${f##*/}" 2>/dev/null
    rm -f "$f"
done
exit 0
