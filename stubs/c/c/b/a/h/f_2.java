// Stand-in for the location SDK's settings response: its arrival means a provider is on.
package c.c.b.a.h;

public class f_2 {
}
