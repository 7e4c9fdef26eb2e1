#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aars holds onto the class path,
# links the manifest and every res folder with Debian's aapt into target/resources.ap_ (which
# Robolectric loads) and compiles the R classes of the library packages that read their own R.
# jp/co/sollelio/R.java and androidx/cardview/R.java are kept in src/main/java, so aapt writes
# neither.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/ids $T/r-gen
mkdir -p $T/aar $T/ids/values $T/r-gen $T/classes

res_dirs=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on android: attrs in declare-styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  if [ "$pkg" != androidx.cardview ] && [ -f "$dir/classes.jar" ] \
      && { unzip -p "$dir/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then
    packages+=("$pkg")
  fi
done

# Layouts use ids that are declared only in later files: declare every @+id in one values file.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > $T/ids/values/ids.xml

extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" -S $T/ids \
  -I $FRAMEWORK -J $T/r-gen --custom-package "${packages[0]}" \
  ${extra:+--extra-packages "$extra"} -F $T/resources.ap_
find $T/r-gen -name R.java > $T/r-gen/sources.txt
javac -nowarn -d $T/classes @$T/r-gen/sources.txt
