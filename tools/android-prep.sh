#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources). Args: <basedir> <build dir>
# 1) unzip classes.jar (+libs/*.jar) of every resolved AAR into target/classes (test-only AARs: target/test-classes)
# 2) aapt (v1) packages manifest + app res + AAR res into target/resources.ap_, writes R.java for app + lib + extra packages
# 3) writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || [ ! -f /usr/include/openssl/evp.h ]; then
  echo "android-prep: installing aapt + android-framework-res + libssl-dev (Debian)"
  (apt-get update -qq && apt-get install -y -qq aapt android-framework-res libssl-dev) >/dev/null
fi
# the stand-in for the app's native crypto library (stubs/yp_security), built for this machine
if [ ! -f "$T/native/libyp_security.so" ] || [ "$BASE/stubs/yp_security/yp_security.c" -nt "$T/native/libyp_security.so" ]; then
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$T/native"
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" "$BASE/stubs/yp_security/yp_security.c" -lcrypto -o "$T/native/libyp_security.so"
fi
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
python3 "$BASE/tools/select-sources.py" "$BASE" "$T"

extract() {  # $1 = aar file, $2 = classes destination; echoes unpack dir
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar); d="$T/aar/x/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    touch "$d/.done"
  fi
  if [ ! -f "$dest/.aar-$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
    done
    rm -f "$dest/module-info.class" "$dest"/META-INF/versions/*/module-info.class
    touch "$dest/.aar-$name"
  fi
  echo "$d"
}

tr ':' '\n' < "$T/aar/main.txt" | grep . > "$T/aar/main.list" || true
tr ':' '\n' < "$T/aar/all.txt"  | grep . > "$T/aar/all.list"  || true

# Jetifier: AARs whose classes still reference android.support.* (SmartRefreshLayout 2.1.0, ARouter 1.5.2, ...) are
# rewritten to AndroidX once (tools/Jetify.java on the jetifier-processor class path that Maven hands over).
mkdir -p "$T/aar/jetified"; TOJET=()
while read -r aar; do
  out="$T/aar/jetified/$(basename "$aar")"; [ -f "$out" ] || [ -f "$out.none" ] && continue
  # AndroidX artifacts are already "new" (like AGP, skip them: core keeps android.support.v4.app.INotificationSideChannel)
  case "$aar" in */androidx/*|*/com/google/android/material/*) : > "$out.none"; continue;; esac
  unzip -p "$aar" classes.jar > "$T/aar/probe.jar" 2>/dev/null || continue
  # (grep -c, not -q: an early exit of grep + pipefail would read as 'no match')
  if unzip -p "$T/aar/probe.jar" 2>/dev/null | grep -ac 'android/support/' >/dev/null; then TOJET+=("$aar" "$out"); else : > "$out.none"; fi
done < <(cat "$T/aar/all.list")
if [ ${#TOJET[@]} -gt 0 ]; then
  echo "android-prep: jetifying $(( ${#TOJET[@]} / 2 )) AAR(s)"
  java -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "${TOJET[@]}" 2>&1 | grep -v '^Note:' || true
fi
for l in main all; do   # use the jetified copy where one exists
  while read -r aar; do j="$T/aar/jetified/$(basename "$aar")"; [ -s "$j" ] && echo "$j" || echo "$aar"; done < "$T/aar/$l.list" > "$T/aar/$l.list2"
  mv "$T/aar/$l.list2" "$T/aar/$l.list"
done
RES_ARGS=(); LIB_PKGS=()
while read -r aar; do
  d=$(extract "$aar" "$T/classes")
  # pre-AndroidX support-lib AARs (brought by SmartRefreshLayout 2.1.0 / ARouter 1.5.2): classes only; their resources
  # duplicate androidx ones with other formats. Their R classes are generated from the merged (androidx) table.
  case "$aar" in */com/android/support/*|*/android/arch/*) NORES=1;; *) NORES=0;; esac
  [ $NORES = 0 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs its own R class if it has resources of its own (R.txt non-empty)
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && LIB_PKGS+=("$pkg")
done < "$T/aar/main.list"
grep -vxF -f "$T/aar/main.list" "$T/aar/all.list" | while read -r aar; do extract "$aar" "$T/test-classes" >/dev/null; done

# optional filter hook (see REPORT): drop resource folders the API-29 framework cannot link
python3 "$BASE/tools/res-filter.py" "$T"/aar/x/*

EXTRA=("${LIB_PKGS[@]}")
[ -f "$BASE/src/main/r-packages.txt" ] && while read -r p; do [ -n "$p" ] && EXTRA+=("$p"); done < "$BASE/src/main/r-packages.txt"

STAMP="$T/aar/aapt.stamp"
APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
if [ ! -f "$STAMP" ] || [ -n "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main"/r-*packages.txt "$T/aar/main.list" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  rm -rf "$T/r-src"; mkdir -p "$T/r-src"
    # default: aapt writes the app's R.java only; javac compiles it once into target/classes; RClone copies the
    # class files (Java 8 format: the ASM 8 that jetifier brings reads no newer) into every library / extra package (no 2.5 MB R.java per package for kotlinc+javac to parse)
    aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
      -I "$FW" -F "$T/resources.ap_" -J "$T/r-src"
    javac -nowarn --release 8 -Xlint:-options -d "$T/classes" "$T/r-src/${APPPKG//.//}/R.java"
    java -cp "$JETIFIER_CP" "$BASE/tools/RClone.java" "$T/classes" "$APPPKG" "${EXTRA[@]}" \
      $(cat "$BASE/src/main/r-thin-packages.txt" 2>/dev/null)
  touch "$STAMP"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS
