/* Stand-in for an item that an owner hands back to its pool when its work ends. */
package l;

public class f_2 {
}
