// Stand-in for Cloud Firestore's remote document cache under its renamed name: documents by key, in memory.
package e5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class x_2 {
    public final Map<Object, f5.m_2> documents = new HashMap<>();

    public Map q(Set keys) {
        Map<Object, f5.m_2> result = new HashMap<>();
        for (Object key : keys) {
            f5.m_2 document = documents.get(key);
            result.put(key, document != null ? document : new f5.m_2((f5.i) key));
        }
        return result;
    }

    public void f(f5.m_2 document, f5.q_2 readTime) {
        documents.put(document.a, document);
    }

    public void r(List keys) {
        for (Object key : keys) {
            documents.remove(key);
        }
    }
}
