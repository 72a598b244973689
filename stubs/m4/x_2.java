// Stand-in for Firebase Auth's reCAPTCHA verifier factory under a renamed name.
package m4;

public class x_2 {
}
