// Stand-in for Firebase components' ComponentContainer under another renamed name (the same role as n4.c).
package components;

public interface ComponentContainer extends n4.c {
}
