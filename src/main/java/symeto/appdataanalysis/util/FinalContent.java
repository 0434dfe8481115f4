package symeto.appdataanalysis.util;

/**
 * Shared settings of the analytics helper. PassParameter sets logflag from the "logflag"
 * meta-data; MyLog prints only while it is true.
 */
public class FinalContent {
	public static boolean logflag = true;
}
