// Stand-in for the Play services task's success listener.
package c.c.b.a.m;

public interface e_2 {
    void a(Object result);
}
