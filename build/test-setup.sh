#!/bin/bash
# Test-time setup (process-test-resources): the test-only AARs' classes, Robolectric's test config, the hosts file that points the app's
# host names at this machine, and the server stand-in's TLS certificate with a trust store that trusts it.
set -euo pipefail
T=$PWD/target; S=$T/stub; C=$T/build/test-config/com/android/tools
mkdir -p $S $C $T/test-classes
for a in $T/test-aars/*.aar; do  # test-only AARs (androidx.test): their classes beside the tests
  unzip -p "$a" classes.jar > $T/build/test-aar.jar && unzip -qo $T/build/test-aar.jar -d $T/test-classes -x 'META-INF/MANIFEST.MF' || true
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.welvivia.guoshuoapp\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/build/resources.ap_" > $C/test_config.properties
HOSTS="www.app-host.example www.app-server.example www.auction-app.example www.app.example www.auction.example auction.example www.auction-host.example www.carauction.example"
printf "127.0.0.1 localhost\n%s %s\n" "${STUB_IP:-127.0.0.1}" "$HOSTS" > $S/hosts
if [ ! -f $S/trust.jks ]; then
  SAN=$(echo $HOSTS localhost | sed 's/\([^ ]*\)/dns:\1/g; s/ /,/g')
  keytool -genkeypair -keystore $S/server.jks -storepass changeit -keypass changeit -alias server -keyalg RSA -keysize 2048 \
    -validity 3650 -dname CN=stub-server -ext "san=$SAN,ip:127.0.0.1" -noprompt >/dev/null
  keytool -exportcert -keystore $S/server.jks -storepass changeit -alias server -file $S/server.crt >/dev/null
  keytool -importcert -keystore $S/trust.jks -storepass changeit -alias server -file $S/server.crt -noprompt >/dev/null
fi
