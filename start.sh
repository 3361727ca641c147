#!/bin/sh
# The start: builds the app and its tests, then runs the launcher (src/test/.../AppDriver.java),
# which starts the stand-in backend on 127.0.0.1 and the app in Robolectric, and reads commands
# from stdin (dump, click ID [ROW], type ID TEXT, go ID, scroll ID ROW, back, launch, scan TEXT, wait MS,
# shot FILE, quit).
# Settings go as -D options: ./start.sh -Ddoktor.location=41.0,29.0 -Ddoktor.camera.picture=FILE
set -e
cd "$(dirname "$0")"
# </dev/null: the build's exec step (aapt) would otherwise read the commands meant for the app.
mvn -B -q test-compile </dev/null
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test </dev/null
exec java -Dfile.encoding=UTF-8 "$@" -cp "target/test-classes:target/classes:$(cat target/test.cp)" com.telvotec.doktor.AppDriver
