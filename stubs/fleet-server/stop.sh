#!/usr/bin/env bash
# Stops the stand-in for the fleet SOAP web service (OuetelleService) started by start.sh.
# Usage (from anywhere): bash stubs/fleet-server/stop.sh
PID_FILE="$(cd "$(dirname "$0")/../.." && pwd)/target/fleet-server/server.pid"
if [ ! -f "$PID_FILE" ]; then
  echo "fleet server not running"
  exit 0
fi
PID="$(cat "$PID_FILE")"
if kill "$PID" 2>/dev/null; then
  for _ in $(seq 1 50); do
    kill -0 "$PID" 2>/dev/null || break
    sleep 0.1
  done
  kill -9 "$PID" 2>/dev/null || true
  echo "fleet server stopped (pid $PID)"
else
  echo "fleet server not running"
fi
rm -f "$PID_FILE"
