// Stand-in for the Xiaoneng chat SDK's chat-parameter body, under the name its caller
// (util/XiaoNengHelper) uses: field a holds the parameters passed when a chat starts.
package cn.xiaoneng.e;

public class c_2 {

    public final b_2 a = new b_2();
}
