#!/usr/bin/env bash
# Resource step of the Maven build (exec-maven-plugin runs it in generate-sources), in place of
# the Android Gradle plugin, which can't run here.
# - unpacks the AARs that maven-dependency-plugin copied to target/aars/main and target/aars/test;
# - links src/main/res with every AAR's res/ through Debian's aapt against the framework's
#   resources, writing target/resources.ap_ and R.java for the app and for each library package;
# - unpacks the AARs' classes into target/classes (test-only AARs into target/test-classes), as
#   an APK holds them;
# - writes com/android/tools/test_config.properties, through which Robolectric finds the
#   resources and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=$top/target
aars=$out/aars
rm -rf "$aars/unpacked" "$out/generated-sources/r"
mkdir -p "$aars/unpacked" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools" "$out/assets"

res_args=()
packages=()
for aar in "$aars"/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/unpacked/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$aars/main/$name.aar" ]; then classes=$out/classes; else classes=$out/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -f "$aars/main/$name.aar" ]; then
    # Three forms that aapt 10 rejects: <id name=...> (lifecycle, savedstate), a format given
    # again on an android: attribute (constraintlayout), and "@id/" naming an id that no file
    # declares yet (material).
    find "$dir/res" -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' \
      -e 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=com.velronix.mahanubhavsahitya20
PROPS
