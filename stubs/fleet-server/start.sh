#!/usr/bin/env bash
# Starts the stand-in for the fleet SOAP web service (OuetelleService), written for this project.
# Usage (from anywhere): bash stubs/fleet-server/start.sh
# Compiles it into target/fleet-server/classes, makes a fresh key pair for localhost (server.p12) and a trust store
# holding its certificate (trust.p12, password changeit), starts it in the background on port 443 (FLEET_PORT
# overrides; it refuses to start when the port is taken), waits until it accepts connections and writes
# target/fleet-server/server.pid. Log: target/fleet-server/server.log.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
ROOT="$(cd "$HERE/../.." && pwd)"
OUT="$ROOT/target/fleet-server"
PORT="${FLEET_PORT:-443}"
PID_FILE="$OUT/server.pid"

if [ -f "$PID_FILE" ] && kill -0 "$(cat "$PID_FILE")" 2>/dev/null; then
  echo "fleet server already running (pid $(cat "$PID_FILE"))"
  exit 0
fi
if (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; then
  echo "port $PORT is already in use by another program" >&2
  exit 1
fi
mkdir -p "$OUT/classes"
javac -nowarn -d "$OUT/classes" "$HERE"/*.java

rm -f "$OUT/server.p12" "$OUT/trust.p12" "$OUT/server.crt"
keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -rfc -alias localhost -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.crt" 2>/dev/null
keytool -importcert -noprompt -alias localhost -file "$OUT/server.crt" -keystore "$OUT/trust.p12" \
  -storetype PKCS12 -storepass changeit 2>/dev/null

nohup java -cp "$OUT/classes" FleetServer --port "$PORT" --data "$HERE/data.xml" \
  --keystore "$OUT/server.p12" --storepass changeit > "$OUT/server.log" 2>&1 < /dev/null &
echo $! > "$PID_FILE"

for _ in $(seq 1 100); do
  if grep -q "listening on" "$OUT/server.log" && (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; then
    echo "fleet server started on https://localhost:$PORT/fleetmanagement/OuetelleService.svc (pid $(cat "$PID_FILE"))"
    exit 0
  fi
  if ! kill -0 "$(cat "$PID_FILE")" 2>/dev/null; then break; fi
  sleep 0.2
done
echo "fleet server did not start:" >&2
cat "$OUT/server.log" >&2
kill "$(cat "$PID_FILE")" 2>/dev/null || true
rm -f "$PID_FILE"
exit 1
