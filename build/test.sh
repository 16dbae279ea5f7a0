#!/usr/bin/env bash
# The build-and-test command (README): installs aapt and Android's framework resources from Debian
# when missing, then builds with Maven and runs the Robolectric tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
JAVA_HOME=${JAVA_HOME_25:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -1)}
export JAVA_HOME
exec mvn -B -ntp test "$@"
