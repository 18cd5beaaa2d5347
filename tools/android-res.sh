#!/usr/bin/env bash
# Maven's generate-sources phase runs this (exec-maven-plugin), after maven-dependency-plugin
# has copied every AAR dependency to target/aar/*.aar. It
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (and libs/*.jar) into
#     target/classes, where javac, kotlinc and Surefire find them (Maven puts no AAR on a class path);
#  2. runs aapt once: R.java for the app's package, the extra packages and each AAR package that
#     has resources, into target/generated-sources/r, and the binary resources target/resources.ap_
#     that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
EXTRA_PACKAGES="com.soltator.marketsection:com.soltator.views:com.soltator.checkout:com.soltator.activityfeed:com.soltator.wine_adventure:com.soltator.android.camera"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
out=target

# nothing changed since the last run: keep the outputs (and javac's up-to-date check) as they are
if [ -f $out/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $out/aar/*.aar "$0" -newer $out/resources.ap_ | head -1)" ]; then
  exit 0
fi
mkdir -p $out/classes $out/generated-sources/r
res=(-S src/main/res)
packages=$EXTRA_PACKAGES
for file in $out/aar/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
  done
  if [ -d "$aar"/res ]; then
    # AAR resources are written for aapt2; what aapt (v1) rejects: <id name=".."/> and a format
    # on an android: attribute in values files, and @id/x used in a layout before its @+id/x.
    find "$aar"/res -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$aar"/res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$aar"/res)
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"/AndroidManifest.xml | head -1)
  fi
done

rm -rf $out/generated-sources/r/*
aapt package -f --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml "${res[@]}" \
  -m -J $out/generated-sources/r --extra-packages "$packages" -F $out/resources.ap_

# A top-level source R$x.java (the first commit's com/google/android/material/R$drawable.java and the
# module R$x classes) stands for the nested class R.x of that package: drop R.x from the generated R,
# which would otherwise compile to the same class file.
for src in $(find src/main/java stubs -name 'R$*.java' 2>/dev/null); do
  dir=$(dirname "${src#*/java/}"); dir=${dir#stubs/android/}
  kind=$(basename "$src" .java); kind=${kind#R\$}
  gen=$out/generated-sources/r/$dir/R.java
  [ -f "$gen" ] || continue
  awk -v k="$kind" '
    $0 ~ "^    public static final class " k " \\{" { skip = 1; next }
    skip && /^    }/ { skip = 0; next }
    !skip' "$gen" > "$gen.tmp" && mv "$gen.tmp" "$gen"
done
