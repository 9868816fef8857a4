package com.blankj.utilcode.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the run-time half of utilcode's bus plugin (com.blankj.utilcode.util): init() reads every
 * META-INF/busutils/index resource that BusPluginProcessor wrote at compile time and registers each
 * @BusUtils.Bus method through BusUtils.registerBus4Test. Safe to call again: a line already registered in this
 * class loader (whose BusUtils singleton keeps it) is skipped.
 */
public final class BusPlugin {

    private static final Set<String> sRegistered = new HashSet<>();

    private BusPlugin() {
    }

    public static synchronized void init() {
        try {
            Enumeration<URL> indexes = BusPlugin.class.getClassLoader().getResources(BusPluginProcessor.INDEX);
            while (indexes.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(indexes.nextElement().openStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.isEmpty() || !sRegistered.add(line)) {
                            continue;
                        }
                        String[] f = line.split("\t", -1);
                        BusUtils.registerBus4Test(f[0], f[1], f[2], f[3], f[4], Boolean.parseBoolean(f[5]), f[6], Integer.parseInt(f[7]));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + BusPluginProcessor.INDEX, e);
        }
    }
}
