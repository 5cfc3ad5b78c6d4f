// Stand-in for the Play services task's failure listener.
package c.c.b.a.m;

public interface d_2 {
    void a(Exception e);
}
