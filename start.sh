#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) with the local server from stubs/ running,
# and writes a screenshot of the launcher screen to target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")"
python3 stubs/server.py 8765 & server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Demoji.server=http://127.0.0.1:8765
