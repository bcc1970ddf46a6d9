#!/bin/sh
# Run by Maven (generate-sources) after the AARs are copied to target/aar: puts each AAR's classes on
# the class path (target/classes) and links its res with the app's by Debian's aapt into R.java
# (target/r) and the resource APK that Robolectric loads (target/app.apk).
set -e
cd "$(dirname "$0")/target"
mkdir -p classes r
res="" packages=""
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    # Debian's aapt v1 reads no <id/> tags, no format on android: attrs and no forward @id references.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    mkdir -p "$dir/res/values"
    { echo '<resources>'
      grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
      echo '</resources>'; } > "$dir/res/values/aar_ids.xml"
    res="$res -S $dir/res"
  fi
  [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -J r -F app.apk
