#!/usr/bin/env bash
# Build step (bound to generate-test-resources): makes the stand-in server's self-signed certificate
# (target/server-cert/server.p12) and the trust store the app's JVM is given (truststore.p12).
# Skipped when both exist. Password of both stores: changeit.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/server-cert
P=changeit
if [ -f "$D/server.p12" ] && [ -f "$D/truststore.p12" ]; then exit 0; fi
rm -rf "$D"
mkdir -p "$D"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.service.example \
  -ext SAN=dns:api.service.example,dns:dev-api.service.example -storetype PKCS12 \
  -keystore "$D/server.p12" -storepass "$P" -keypass "$P" 2>/dev/null
keytool -exportcert -rfc -alias server -keystore "$D/server.p12" -storepass "$P" -file "$D/server.crt" 2>/dev/null
keytool -importcert -noprompt -alias server -file "$D/server.crt" -storetype PKCS12 \
  -keystore "$D/truststore.p12" -storepass "$P" 2>/dev/null
echo "server-cert: made $D/server.p12 and $D/truststore.p12"
