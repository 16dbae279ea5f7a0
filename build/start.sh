#!/usr/bin/env bash
# The start command (README): builds, then starts the app under Robolectric from its LAUNCHER
# intent (src/test/java/app/start/StartApp.kt). It prints each activity and dialog reached with
# the texts on screen and writes their pictures into target/start-screens.
# Options: -Dstart.seconds=N (how long to let the app run, default 8); -Dbackend.data=FILE (the
# data the backend's stand-in serves, default stubs/backend/sample-data; none: no backend);
# -Dstart.taps="A;B" (tap the view showing text A, then B, as a person would).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
JAVA_HOME=${JAVA_HOME_25:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -1)}
export JAVA_HOME
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false "$@"
