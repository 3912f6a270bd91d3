# Unzips the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (test-only ones into test-classes) and runs aapt for R and target/resources.ap_.
set -e
cd target
res=; pkgs=com.fn.sdk
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  for aar in aar/$scope/*.aar; do
    dir=${aar%.aar}
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d $out
    if [ $scope = main ] && [ -d $dir/res ]; then
      res="$res -S $dir/res"
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
    fi
  done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages $pkgs -J generated-sources/r -F resources.ap_
