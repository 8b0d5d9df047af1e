#!/bin/sh
# Starts the app under Robolectric: serves stubs/bmob (the backend stand-in) on 127.0.0.1, runs
# the launch harness with -Dbmob.url at it, then stops the server. Extra arguments go to Maven,
# e.g. -Dactivity=com.example.administrator.sschc.MainActivity2 or -Dbmob.url=http://127.0.0.1:1
cd "$(dirname "$0")" || exit 1
port=${BMOB_PORT:-8765}
python3 -m http.server --bind 127.0.0.1 --directory stubs/bmob "$port" >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -q test -Dtest=LaunchHarness -Dbmob.url="http://127.0.0.1:$port" "$@"
