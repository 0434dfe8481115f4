/*
 * Declares one callback that receives a Throwable and hands it to whoever implements it.
 */
package symeto.appdataanalysis.interfac;

/**
 * 异常抛出
 * 
 * 
 */
public interface ErrorInter {
	void errorThrow(Throwable ex);
}
