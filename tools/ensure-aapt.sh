#!/usr/bin/env bash
# Installs what the resource step needs, when missing: Debian's aapt (v1), the framework
# resources it links against (-I), and unzip (to unpack AARs). Called by the Maven build
# (generate-sources); CI may also call it before Maven.
set -euo pipefail
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
have() { command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ]; }
have && exit 0
if [ "$(id -u)" != 0 ]; then
  echo "ensure-aapt: missing aapt/unzip/$FRAMEWORK_RES; as root run: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
export DEBIAN_FRONTEND=noninteractive
APT="apt-get -y -q -o DPkg::Lock::Timeout=300"
echo "ensure-aapt: installing aapt android-framework-res unzip" >&2
$APT install aapt android-framework-res unzip >/dev/null 2>&1 || {
  $APT update >/dev/null
  $APT install aapt android-framework-res unzip >/dev/null
}
have
