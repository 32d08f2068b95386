#!/bin/sh
# Asks the stand-ins (browser, javaws, control panel) to end after a test, with a plain kill so
# that they can write coverage data: only the process ids they recorded in <TEST_JRE_HOME>/pids/,
# never processes by name. Run from the repository root.
for f in "$(sed -n 's/^TEST_JRE_HOME=//p' deploy.args)"/pids/*; do
    [ -f "$f" ] || continue
    kill "${f##*/}" 2>/dev/null
    rm -f "$f"
done
exit 0
