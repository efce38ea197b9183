#!/bin/bash
# Run by Maven before compiling: unpacks the support AARs' classes onto the class path, links
# the app's resources with theirs (aapt), writing R.java for every package, and points
# Robolectric at the linked resources and the manifest.
set -e
cd target
res=(-S ../src/main/res) packages=
for aar in aar/*.aar; do
	dir=${aar%.aar}
	rm -rf $dir && unzip -qo $aar -d $dir
	unzip -qo $dir/classes.jar -d classes -x 'META-INF/*' 2>/dev/null
	[ -d $dir/res ] && res+=(-S $dir/res)
	packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
for aar in test-aar/*.aar; do
	unzip -p $aar classes.jar > classes.jar && unzip -qo classes.jar -d test-classes -x 'META-INF/*' 2>/dev/null
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -J r -F app.ap_ \
	-M ../src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk
printf 'android_resource_apk=%s/app.ap_\nandroid_merged_manifest=%s/../src/main/AndroidManifest.xml\n' \
	"$PWD" "$PWD" > test-classes/com/android/tools/test_config.properties
