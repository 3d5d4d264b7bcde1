#!/bin/sh
# The start: ./start.sh [FILE] (lines "module cmd id p1 p2 [json]" and host lines; stdin when no FILE).
cd "$(dirname "$0")"
input="$1"
if [ -z "$input" ]; then
  input=$(mktemp)
  cat > "$input"
fi
exec mvn -q -Dbuild.dir="${BUILD_DIR:-target}" test -Dtest=GameHost -Dsurefire.failIfNoSpecifiedTests=false -Dstart.input="$(realpath "$input")"
