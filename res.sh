# Unpacks the AARs onto the classpath and runs aapt over the app's and the AARs' resources (see pom.xml).
set -e
mkdir -p target/generated-sources/r target/test-classes/com/android/tools target/classes target/aar-res
S=(-S src/main/res); PK=(com.rinfon.bridge com.lorlebex.rinfon_annotations com.syvazo.plugin.widget)
for a in target/aar/*.aar; do
  n=$(basename "$a" .aar)
  unzip -p "$a" classes.jar > target/tmp.jar && unzip -o -q target/tmp.jar -d target/classes -x 'META-INF/*'
  if unzip -l "$a" | grep -q ' res/'; then
    rm -rf target/aar-res/$n; unzip -o -q "$a" 'res/*' -d target/aar-res/$n
    S+=(-S target/aar-res/$n/res)
    PK+=($(unzip -p "$a" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2))
  fi
done
for a in target/aar-test/*.aar; do unzip -p "$a" classes.jar > target/tmp.jar; unzip -o -q target/tmp.jar -d target/test-classes -x 'META-INF/*'; done
rm -f target/tmp.jar
EXTRA=$(IFS=:; echo "${PK[*]}")
A=(-A src/main/assets); [ -d src/main/assets ] || A=()
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  --extra-packages $EXTRA -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.syvazo.dinnet
P
