// Stands in for Firestore's BloomFilter (the existence filter's unchanged names) under the name the
// renaming build gave it; no member of it is called.
package config;

public class AdConfig2 {
}
