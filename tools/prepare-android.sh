#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (test-only AARs, which come with Robolectric under androidx/, on the test class path), and runs
# Debian's aapt to make R for the app and every AAR package, and the resource package that
# Robolectric loads (target/education.ap_, named in com/android/tools/test_config.properties).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-exploded $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
res_args=() packages=()
for aar in $(cd $T/aars && find . -name '*.aar' | sort); do
    dir=$T/aar-exploded/$(echo "${aar#./}" | tr / _)
    [ -d "$dir" ] || unzip -qo "$T/aars/$aar" -d "$dir"
    case "$aar" in
        ./androidx/*) dest=$T/test-classes ;;
        *) dest=$T/classes
           [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
           packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)") ;;
    esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J $T/generated-sources/aapt -F $T/education.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/education.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brareto.education
PROPS
