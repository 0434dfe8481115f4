// Stand-in for the Xiaoneng chat SDK's chat-parameter fields, under the names its caller
// (util/XiaoNengHelper) uses: a, b, c are int settings; d, e, f, g, j, l are strings.
package cn.xiaoneng.e;

public class b_2 {

    public int a;
    public int b;
    public int c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String j;
    public String l;
}
