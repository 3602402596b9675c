/*
 * Stand-in for h.c_2, the obfuscated base class of the libraries the app carried that app.geometry.RadiusMath
 * extends; RadiusMath calls only its one-argument constructor.
 */
package h;

public class c_2 {
    public c_2(Object wrapped) {
    }
}
