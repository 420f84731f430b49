#!/bin/sh
# Run by Maven in target/: unpacks the AARs that copy-dependencies put in aar/, puts their classes
# in classes/ and links the app's and their resources with aapt into R (generated-sources/r) and
# resources.ap_, which Robolectric reads.
set -e
rm -rf aar-x
mkdir -p aar-x classes generated-sources/r
res=''
pkgs=''
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "../../$a")
  if [ -f "$d/classes.jar" ]; then (cd classes && jar xf "../$d/classes.jar"); fi
  if [ -d "$d/res" ]; then
    # aapt v1 can't read <id name="x"/>
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    fi
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
