#!/bin/bash
# Builds the app, packs its resources at R.java's ids with Debian's aapt, and runs the tests.
set -e
mvn -q test-compile
m2=~/.m2/repository
mkdir -p target/ids/values
awk 'BEGIN { print "<resources>" } /class [a-z]/ { t = $5 } / int / { n = $4; if (t == "style") gsub("_", ".", n);
    sub(";", "", $6); print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\" />" } END { print "</resources>" }' \
    src/main/java/com/solravel/popcornwatch/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res \
    -I $m2/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/popcornwatch.ap_
(cd target && jar xf $m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar && cd test-classes && jar xf ../classes.jar)
mvn test
