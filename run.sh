#!/bin/sh
# The start: builds the mod with its stand-ins, then launches it the way the Fabric loader would,
# inside the stand-in game, which reads console lines from standard input.
set -e
cd "$(dirname "$0")"
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-*-jdk* 2>/dev/null | sort -V | tail -n 1)
export JAVA_HOME
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec "$JAVA_HOME/bin/java" -Xshare:off -Djava.system.class.loader=net.fabricmc.loader.impl.launch.StandInClassLoader \
    -cp "target/classes:$(cat target/classpath.txt)" net.minecraft.server.Console
