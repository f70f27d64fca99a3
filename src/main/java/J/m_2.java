package J;

import java.lang.annotation.Annotation;

import Q4.f0_2;

/** R8-merged builder of a field's protobuf property: set the tag in a, then v() gives the property. */
public final class m_2 {
    /** The R8 class id of the merged builder. */
    public final int classId;
    public int a;

    public m_2(int classId) {
        this.classId = classId;
    }

    public void u(int tag) {
        a = tag;
    }

    public f0_2 x() {
        return v();
    }

    public f0_2 v() {
        final int tag = a;
        return new f0_2() {
            @Override
            public int tag() {
                return tag;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return f0_2.class;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof f0_2 && ((f0_2) o).tag() == tag;
            }

            @Override
            public int hashCode() {
                return (127 * "tag".hashCode()) ^ tag;
            }

            @Override
            public String toString() {
                return "@Q4.f0_2(tag=" + tag + ")";
            }
        };
    }
}
