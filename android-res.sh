#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin wrote the resolved AAR lists.
#
#   android-res.sh BASEDIR BUILD_DIR APP_PACKAGE MIN_SDK TARGET_SDK
#
# 1. explodes every AAR to BUILD_DIR/aar/<name>/ and unzips its classes.jar (+ libs/*.jar)
#    into BUILD_DIR/classes (test-only AARs, e.g. androidx.test:monitor: BUILD_DIR/test-classes)
# 2. rewrites the few aapt2-only constructs in AAR resources that aapt v1 rejects
# 3. builds a stub "android" package holding the framework attrs newer than API 29
#    (framework-res.apk from Debian) at their real ids, used as a second -I
# 4. aapt v1: app res + all AAR res -> BUILD_DIR/resources.apk, R.java for the app
#    and every library package -> BUILD_DIR/generated-sources/r
# 5. writes com/android/tools/test_config.properties for Robolectric
# 6. gcc: stubs/c/<name>.c (the native-lib stand-in) -> BUILD_DIR/native/lib<name>.so
#
# Needs: aapt, android-framework-res (Debian), unzip, gcc, JAVA_HOME (jni.h).
set -euo pipefail
BASE=$1 T=$2 PKG=$3 MIN_SDK=$4 TARGET_SDK=$5
SRC=$BASE/src/main
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/aar W=$T/aapt R=$T/generated-sources/r

rm -rf "$A" "$W" "$R"
mkdir -p "$A" "$W/assets" "$R" "$T/classes" "$T/test-classes/com/android/tools" "$T/native"

# --- 1. AARs -------------------------------------------------------------------
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
explode() { # aar-file classes-dir
  local d=$A/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
MAIN_AARS=$(aars "$T/aar-main.txt")
for f in $MAIN_AARS; do explode "$f" "$T/classes"; done
for f in $(aars "$T/aar-test.txt"); do
  grep -qxF "$f" <<<"$MAIN_AARS" || explode "$f" "$T/test-classes"
done

# --- 2. aapt2-only syntax -> aapt v1 ---------------------------------------------
#  <id name="x"/>                      -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/>  (no re-definition)
find "$A" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +

# --- 3. framework attrs newer than API 29, at their real (SDK 31+) ids -------------
mkdir -p "$W/stub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$W/stub/AndroidManifest.xml"
cat > "$W/stub/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$W/stub/AndroidManifest.xml" -S "$W/stub/res" -F "$W/android-stub.apk"

# --- 4. aapt v1 --------------------------------------------------------------------
MANIFEST=$W/AndroidManifest.xml
cp "$SRC/AndroidManifest.xml" "$MANIFEST"   # AGP 7+ keeps package (namespace) and sdk levels in Gradle
grep -q 'package="' "$MANIFEST" || sed -i '0,/<manifest/ s#<manifest#<manifest package="'"$PKG"'"#' "$MANIFEST"
grep -q '<uses-sdk' "$MANIFEST" || sed -i '0,/<application/ s#<application#<uses-sdk android:minSdkVersion="'"$MIN_SDK"'" android:targetSdkVersion="'"$TARGET_SDK"'"/>\n    <application#' "$MANIFEST"

RES_ARGS=() EXTRA=""
[ -d "$SRC/res" ] && RES_ARGS+=(-S "$SRC/res")
[ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$W/assets/"
for f in $MAIN_AARS; do
  d=$A/$(basename "$f" .aar)
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$W/assets/"
  if [ -s "$d/R.txt" ]; then   # the library's code reads its own R class
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" != "$PKG" ] && case ":$EXTRA:" in *":$p:"*) ;; *) EXTRA=${EXTRA:+$EXTRA:}$p ;; esac
  fi
done
aapt package -f --auto-add-overlay -M "$MANIFEST" -I "$FW" -I "$W/android-stub.apk" \
  "${RES_ARGS[@]}" -A "$W/assets" -m -J "$R" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.apk" 2> >(grep -v -E 'entry count inconsistent|is beyond type entryCount' >&2)

# --- 5. Robolectric: where the binary resources are -----------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.apk
android_custom_package=$PKG
EOF

# --- 6. JNI ------------------------------------------------------------------------------
for c in "$BASE"/stubs/c/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$T/native/lib$(basename "$c" .c).so" "$c"
done
