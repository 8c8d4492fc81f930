#!/usr/bin/env bash
# Turns the AARs that Maven copied to target/aar into what javac and Robolectric use:
# target/classes (every AAR's classes, jetified where they use the old support library),
# the R classes of the app and of every library (target/generated-sources/r) and the resource
# package that Robolectric loads (target/resources.ap_), all made by Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/generated-sources/r"

res_dirs=()
packages=()
for aar in "$AAR"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # Debian's aapt predates the <id> tag of newer libraries: write it as the <item> it stands for.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec \
      sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
    # nor lets a library give a format to a framework attribute (constraintlayout 2), nor names an id
    # with @id/ before a later layout declares it (material 1.3's time picker).
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec \
      sed -i 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # AndroidX's own jars keep their names; the others that still use the support library are jetified.
    if ! unzip -Z1 "$jar" | grep '^androidx/' >/dev/null &&
       unzip -p "$jar" '*.class' 2>/dev/null | grep -a 'android/support/' >/dev/null; then
      [ "$jar.jetified" -nt "$jar" ] || java -cp "$JETIFIER_CP" tools/Jetify.java "$jar" "$jar.jetified"
      jar="$jar.jetified"
    fi
    unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes" 2>/dev/null
  done
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg")
done

# Every package the sources import R from gets the same R as the app.
for p in $( (grep -rhoE '^import [a-z0-9_.]+\.R;' src/main/java stubs | sed 's/^import //; s/\.R;$//'
             grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R\.[a-z]+\.' src/main/java stubs | sed 's/\.R\.[a-z]*\.$//'
             # A file that uses its own package's R without importing it (as a module's sources do).
             grep -rLE '^import [a-z0-9_.]+\.R;' --include=*.java src/main/java stubs | xargs -r grep -lE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' \
               | xargs -r sed -n 's/^package \(.*\);/\1/p') 2>/dev/null \
           | grep -v '^android$' | sort -u); do
  packages+=("$p")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
