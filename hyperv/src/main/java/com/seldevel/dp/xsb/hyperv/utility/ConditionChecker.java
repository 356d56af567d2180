/*
 * Tests a type name, ignoring case, against a fixed set of names: SHORT, INTEGER, LONG, BOOLEAN,
 * FLOAT and DOUBLE.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConditionChecker {
	private static final Logger logger = LoggerFactory.getLogger(ConditionChecker.class);

	public static final Map<String, String> NUMERIC_TYPES;
	static {
		Map<String, String> mNumTypes = new HashMap<String, String>();
		mNumTypes.put("SHORT", "X");
		mNumTypes.put("INTEGER", "X");
		mNumTypes.put("LONG", "X");
		mNumTypes.put("BOOLEAN", "X");
		mNumTypes.put("FLOAT", "X");
		mNumTypes.put("DOUBLE", "X");
		NUMERIC_TYPES = Collections.unmodifiableMap(mNumTypes);
	}

	public boolean checkNumericType(String pType) {
		// Uppercasing makes "long" and "Long" both match the key LONG; only the keys are
		// consulted.
		return NUMERIC_TYPES.containsKey(pType.toUpperCase());
	}
	
}
