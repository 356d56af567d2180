package com.seldevel.utility.datagen;

import java.io.File;
import java.util.Map;

/** SKELETON, to be implemented. */
public class VelocityGenerator {
    public void generate(File template, Map<String, Object> context, File output) throws Exception { throw new UnsupportedOperationException(); }
}
