#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# (build-classpath, includeTypes=aar) has written the resolved AAR paths, in
# Maven's resolution order, to target/aar-compile.txt and target/aar-test.txt.
#
#  1. explodes every AAR into target/aar/{compile,test}/NN-name/
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by
#     extracting it into target/classes (compile scope) or
#     target/test-classes (test scope, e.g. androidx.test:monitor)
#  3. runs Debian's aapt over the app's res/ and every AAR's res/: R.java for the
#     app package and for each library package (--extra-packages) into
#     target/generated-sources/r, and the resource APK target/resources.ap_
#
# usage: android-prepare.sh BASEDIR TARGET_DIR JAVA_HOME [AAPT] [FRAMEWORK_RES_APK]
set -euo pipefail

basedir=$1
target=$2
java_home=$3
aapt=${4:-aapt}
framework=${5:-/usr/share/android-framework-res/framework-res.apk}
jar="$java_home/bin/jar"
manifest="$basedir/src/main/AndroidManifest.xml"
rdir="$target/generated-sources/r"

if ! command -v "$aapt" >/dev/null 2>&1; then
  echo "android-prepare: '$aapt' not found; install it with: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$framework" ]; then
  echo "android-prepare: $framework not found; install it with: apt-get install -y android-framework-res" >&2
  exit 1
fi

# extract ZIP DIR: unzip when the machine has it (fast), else the JDK's jar tool
extract() {
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "$jar" xf "$1")
  fi
}

# explode LIST_FILE SCOPE CLASSES_DIR
explode() {
  local list=$1 scope=$2 classes=$3 out="$target/aar/$2" i=0 aar name dir j
  rm -rf "$out"
  mkdir -p "$out" "$classes"
  [ -s "$list" ] || return 0
  local aars
  IFS=: read -r -a aars < "$list" || true  # the file has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(printf '%02d-%s' "$i" "$(basename "$aar" .aar)")
    i=$((i + 1))
    dir="$out/$name"
    mkdir -p "$dir"
    extract "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then
        extract "$j" "$classes"
      fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  echo "android-prepare: $i $scope AARs exploded into $out, classes into $classes"
}

explode "$target/aar-compile.txt" compile "$target/classes"
explode "$target/aar-test.txt" test "$target/test-classes"

# aapt: the first -S wins on a clash (app first, then the AARs in Maven's order);
# --auto-add-overlay lets later -S dirs add resources the first one lacks.
args=(package -f -m --auto-add-overlay
      -M "$manifest"
      -I "$framework"
      -S "$basedir/src/main/res"
      -A "$basedir/src/main/assets")
pkgs=()
for dir in "$target"/aar/compile/*/; do
  dir=${dir%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx AARs are here only for immersionbar's classes; their res clash with the
  # Support Library's in Debian's aapt, so they give neither res nor R.
  case "$pkg" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  # A library whose R.txt lists symbols gets its own R class (as the Android Gradle plugin does).
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$pkg")
  fi
done
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" com.jaydenxiao.common | sort -u | paste -sd: -)")
fi

rm -rf "$rdir"
mkdir -p "$rdir"
"$aapt" "${args[@]}" -J "$rdir" -F "$target/resources.ap_"
echo "android-prepare: aapt wrote $(find "$rdir" -name R.java | wc -l) R.java files and $target/resources.ap_"
