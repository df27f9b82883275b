#!/usr/bin/env bash
# Machine set-up for the stand-in server: points the app's server host names at this machine
# (appends one line to /etc/hosts once; needs root). The server itself listens on 127.0.0.1:443.
set -euo pipefail
LINE="127.0.0.1 api.service.example dev-api.service.example"
if grep -qE '^127\.0\.0\.1[[:space:]]+(.*[[:space:]])?api\.service\.example([[:space:]]|$)' /etc/hosts; then exit 0; fi
if [ ! -w /etc/hosts ]; then
  echo "server-env: cannot write /etc/hosts; as root run: echo '$LINE' >> /etc/hosts" >&2
  exit 1
fi
echo "$LINE" >> /etc/hosts
echo "server-env: added '$LINE' to /etc/hosts"
