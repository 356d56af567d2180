package com.seldevel.dp.xsb.hyperv.utility;

import com.seldevel.utility.commons.UtilityCommand;
import com.seldevel.utility.commons.UtilityRunner;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyperVUtil {
	private static final Logger logger = LoggerFactory.getLogger(HyperVUtil.class);
	
	private static final String UTILITY_NAME = "HyperVUtil";
	
	/**
	 * A command that is not added to cmdList cannot be reached through this utility. Exceptions
	 * from UtilityRunner are not caught here and propagate out of main.
	 */
	public static void main(String[] pArgs) throws Exception {
		/*
		 * Create a list of Command objects that this utility supports. Each Command
		 * subclass represents a single command that can have its own flags,
		 * and arguments that are specific to that command.
		 */
		List<UtilityCommand> cmdList = new ArrayList<UtilityCommand>();
		cmdList.add(new CommandVM());
		cmdList.add(new CommandSnapshot());
		cmdList.add(new CommandMofgen());
		cmdList.add(new CommandDisk());
		cmdList.add(new CommandDir());
		cmdList.add(new CommandReferencePoint());
		cmdList.add(new CommandCluster());
		cmdList.add(new CommandIScsi());
		/*
		 * utility name, command list
		 */
		UtilityRunner myUtil = new UtilityRunner(UTILITY_NAME, cmdList);
		/*
		 * Run the utility with arguments from the command line
		 */
		myUtil.run(pArgs);
	}

}
