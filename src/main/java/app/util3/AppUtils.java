/*
 * Stateless static helpers in several unrelated groups. Motion easing resolution reads a theme
 * attribute and, for string values, recognizes the cubic-bezier(...) and path(...) forms through
 * isFunctionCall and parseControlPoint before building an interpolator. countCombinations ranks a
 * width pattern and uses binomial for every count it needs. sortByDependencies links component
 * definitions by what they provide and need, then repeatedly removes nodes that nothing depends
 * on, to detect cycles. The rest are ASCII case helpers, a null-first comparison, a whitespace
 * test, a radix check and a coroutine launch that returns either the suspension marker or Unit.
 */
package app.util3;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import animation.InterpolatorFactory;
import app.collect.ParallelCollect;
import app.common.coroutine.Continuation;
import app.common.flow.EmptyFlowContext;
import app.common.flow.EventFlow2;
import kotlinx.coroutines.flow.FlowCollector;
import app.common.scope.ScopedContinuation;
import kotlin.Unit;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2;
import com.ixrivel.service.im.data.dao.DaoUtils;
import components.ComponentDefinition;
import components.ComponentKey;
import components.ComponentNode;
import components.CyclicDependencyException;
import components.Dependency;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import graphics.PathDataParser;
import ranges.IntRange2;
import kotlin.jvm.internal.Intrinsics;
import app.privatespace.group.ShareToConversationsLambda;

public abstract class AppUtils {
    public static void checkRadix(int radix) {
        // Valid radixes are 2 through 36 inclusive, matching the range printed in the message, so
        // 1 and 37 both throw.
        if (2 <= radix && radix < 37) {
            return;
        }
        throw new IllegalArgumentException(DaoUtils.buildMessage("radix ", radix, " was not in valid range ")
                .append(new IntRange2(2, 36, 1)).toString());
    }

    public static float parseControlPoint(int index, String[] points) {
        // Float.parseFloat ignores surrounding whitespace, so "0.4, 0" still parses each point; a
        // non-numeric point throws NumberFormatException before the range check is reached.
        float parseFloat = Float.parseFloat(points[index]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat);
        }
        return parseFloat;
    }

    /**
     * For each element but the last, adds up how many patterns share the earlier widths but have a
     * smaller width at that element, which gives the pattern's rank. Every element is at least 1
     * wide. Patterns with a part above maxWidth are subtracted, and with noNarrow so are patterns
     * with no width-1 element. Example: widths {2,1}, maxWidth 8, noNarrow false has total 3; at
     * index 0, width 1 leaves remaining 2 for one more element, count binomial(1,0) = 1, so the
     * result is 1, while {1,2} gives 0.
     */
    public static int countCombinations(int[] widths, int maxWidth, boolean noNarrow) {
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int length = widths.length;
        int result = 0;
        // A bit stays set only for earlier elements whose width is 1, plus the current element
        // while its candidate width is still 1, so zero means no width-1 element so far.
        int narrowMask = 0;
        for (int index = 0; index < length - 1; index++) {
            int bit = 1 << index;
            narrowMask |= bit;
            int width = 1;
            while (width < widths[index]) {
                // remaining is the width left for this element and all later ones if this element
                // took the candidate width.
                int remaining = total - width;
                int elements = length - index;
                int restCount = elements - 2;
                // Compositions of remaining into elements-1 parts of at least 1 each number
                // C(remaining-1, elements-2).
                int count = binomial(remaining - 1, restCount);
                // With parts of at least 2 each, taking 1 from each of the elements-1 parts leaves
                // C(remaining-elements, restCount) patterns; these are subtracted so that patterns
                // with no width-1 element are not counted.
                if (noNarrow && narrowMask == 0) {
                    int rest = elements - 1;
                    if (remaining - rest >= rest) {
                        count -= binomial(remaining - elements, restCount);
                    }
                }
                if (elements - 1 > 1) {
                    int sum = 0;
                    // For each too-wide value of one part, counts the ways to split what is left
                    // among the other elements-2 parts, then multiplies by the number of positions
                    // that part could take.
                    for (int mostWidth = remaining - restCount; mostWidth > maxWidth; mostWidth--) {
                        sum += binomial(remaining - mostWidth - 1, elements - 3);
                    }
                    count -= (length - 1 - index) * sum;
                } else if (remaining > maxWidth) {
                    count--;
                }
                result += count;
                width++;
                narrowMask &= ~bit;
            }
            // After the loop, width equals widths[index], so total becomes the width still to be
            // placed across the later elements.
            total -= width;
        }
        return result;
    }

    public static boolean isFunctionCall(String str, String name) {
        // The name must be followed directly by '(', so "path (x)" does not match; nothing between
        // the parentheses is checked.
        return str.startsWith(name.concat("(")) && str.endsWith(")");
    }

    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue resolveThemeAttribute = AppUtils2.resolveThemeAttribute(context, attr);
        // TypedValue type 16 is TYPE_INT_DEC, so only decimal integer values are returned; hex
        // integers, booleans, colors and unresolved attributes all yield defaultValue.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 16) ? defaultValue : resolveThemeAttribute.data;
    }

    public static TimeInterpolator resolveEasingInterpolator(Context context, int attr, Interpolator interpolator) {
        TypedValue typedValue = new TypedValue();
        // When the attribute is unresolved, the caller's interpolator is returned as it was
        // passed.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return interpolator;
        }
        // Type 3 is TypedValue.TYPE_STRING. With resolveRefs true, an interpolator resource
        // reference also resolves to a string, so any other type is rejected.
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String valueOf = String.valueOf(typedValue.string);
        if (!isFunctionCall(valueOf, "cubic-bezier") && !isFunctionCall(valueOf, "path")) {
            // A string in neither function form is treated as a resource and loaded by its
            // resourceId.
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        Interpolator easing;
        if (isFunctionCall(valueOf, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(" and the closing parenthesis is dropped, so
            // "cubic-bezier(0.4,0,0.2,1)" splits into four points.
            String[] points = valueOf.substring(13, valueOf.length() - 1).split(",");
            if (points.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                        + points.length);
            }
            easing = InterpolatorFactory.createCubicBezier(parseControlPoint(0, points), parseControlPoint(1, points),
                    parseControlPoint(2, points), parseControlPoint(3, points));
        } else {
            if (!isFunctionCall(valueOf, "path")) {
                throw new IllegalArgumentException("Invalid motion easing type: ".concat(valueOf));
            }
            // 5 is the length of "path("; the text inside the parentheses is parsed as path data.
            easing = InterpolatorFactory.createPath(PathDataParser.parse(valueOf.substring(5, valueOf.length() - 1)));
        }
        return easing;
    }

    public static String toUpperAscii(String str) {
        int length = str.length();
        // Returns the same instance when there is no ASCII lowercase letter. Otherwise it copies
        // once and starts at the first lowercase letter found, since earlier characters need no
        // change.
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] chars = str.toCharArray();
                for (int j = i; j < length; j++) {
                    char c = chars[j];
                    if (c >= 'a' && c <= 'z') {
                        // XOR with 0x20 flips ASCII case, so 'a' (0x61) becomes 'A' (0x41); only a
                        // to z reach this line, so other characters are untouched.
                        chars[j] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    /**
     * Computes C(n, k) by multiplying n downward to the larger of k and n-k while dividing by 1,
     * 2, and so on up to the smaller. After j steps the product is a binomial coefficient, so each
     * division is exact. Example binomial(5,2): smaller 2, larger 3; 5/1 = 5, then 5*4/2 = 10.
     * Intermediate products must fit in an int.
     */
    public static int binomial(int n, int k) {
        int smaller = n - k;
        int larger = k;
        if (smaller > larger) {
            int swap = smaller;
            smaller = larger;
            larger = swap;
        }
        int product = 1;
        int divisor = 1;
        while (n > larger) {
            product *= n;
            if (divisor <= smaller) {
                product /= divisor;
                divisor++;
            }
            n--;
        }
        while (divisor <= smaller) {
            product /= divisor;
            divisor++;
        }
        return product;
    }

    public static int compareNullable(Comparable comparable, Comparable other) {
        // The same reference, including both null, compares equal; otherwise null sorts before any
        // non-null value.
        if (comparable == other) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        return other == null ? 1 : comparable.compareTo(other);
    }

    public static boolean isWhitespaceOrSpace(char c) {
        // The union accepts no-break spaces, which isSpaceChar accepts but isWhitespace rejects,
        // and tabs or newlines, which only isWhitespace accepts.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final Object runSuspending(Continuation continuation, ShareToConversationsLambda shareToConversationsLambda, FlowCollector flowCollector, EventFlow2[] eventFlows) {
        EmptyFlowContext initializeEmptyContext = EmptyFlowContext.INSTANCE;
        ParallelCollect parallelCollect = new ParallelCollect(null, initializeEmptyContext, shareToConversationsLambda, flowCollector, eventFlows);
        // Wraps the caller's continuation together with the caller's coroutine context.
        ScopedContinuation scopedContinuation = new ScopedContinuation(continuation.getContext(), continuation, 1);
        Object outcome = z6_2.p(scopedContinuation, scopedContinuation, parallelCollect);
        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends; any other
        // outcome means the work finished and is reported as Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }

    // Builds the dependency graph of the components and fails on duplicate providers or cycles.
    public static void sortByDependencies(ArrayList arrayList) {
        int size = arrayList.size();
        // Keyed by provided class plus whether the provider is a multi-binding, so one class can
        // have a single provider under one key and multi providers under the other.
        HashMap<ComponentKey, Set> providers = new HashMap<>(size);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ComponentDefinition componentDefinition = (ComponentDefinition) it.next();
            ComponentNode componentNode = new ComponentNode(componentDefinition);
            Iterator providedIterator = ((Set) componentDefinition.provides).iterator();
            while (providedIterator.hasNext()) {
                Class<?> cls = (Class) providedIterator.next();
                // A definition kind other than 0 marks a multi-binding. Several multi providers
                // may share a key, but a second provider for a single key throws.
                boolean multiple = componentDefinition.kind != 0;
                ComponentKey componentKey = new ComponentKey(cls, multiple);
                if (!providers.containsKey(componentKey)) {
                    providers.put(componentKey, new HashSet());
                }
                Set set = providers.get(componentKey);
                if (set.isEmpty() || multiple) {
                    set.add(componentNode);
                } else {
                    throw new IllegalArgumentException("Multiple components provide " + cls + ".");
                }
            }
        }
        for (Set nodes : providers.values()) {
            Iterator nodeIterator = nodes.iterator();
            while (nodeIterator.hasNext()) {
                ComponentNode node = (ComponentNode) nodeIterator.next();
                Iterator dependencyIterator = ((Set) node.definition.dependencies).iterator();
                while (dependencyIterator.hasNext()) {
                    Dependency dependency = (Dependency) dependencyIterator.next();
                    // Only dependencies with injectionMode 0 create edges. A dependency of kind 2
                    // looks up the multi-binding key, and a type that nothing provides is skipped
                    // without error.
                    if (dependency.injectionMode == 0) {
                        Set matching = providers.get(new ComponentKey(dependency.type, dependency.kind == 2));
                        if (matching == null) {
                            continue;
                        }
                        Iterator matchingIterator = matching.iterator();
                        while (matchingIterator.hasNext()) {
                            ComponentNode provider = (ComponentNode) matchingIterator.next();
                            // Edges are stored in both directions: dependencies for walking down,
                            // and dependents for tracking who still needs a node.
                            node.dependencies.add(provider);
                            provider.dependents.add(node);
                        }
                    }
                }
            }
        }
        // A definition that provides several classes sits in several provider sets; the HashSet
        // keeps one node per definition.
        HashSet allNodes = new HashSet();
        for (Set nodes : providers.values()) {
            allNodes.addAll(nodes);
        }
        // Nodes with no dependents are the first to be removed; they are taken in whatever order
        // the HashSet returns them.
        HashSet roots = new HashSet();
        Iterator allIterator = allNodes.iterator();
        while (allIterator.hasNext()) {
            ComponentNode node = (ComponentNode) allIterator.next();
            if (node.dependents.isEmpty()) {
                roots.add(node);
            }
        }
        int visited = 0;
        while (!roots.isEmpty()) {
            ComponentNode node = (ComponentNode) roots.iterator().next();
            roots.remove(node);
            visited++;
            Iterator dependencyIterator = node.dependencies.iterator();
            while (dependencyIterator.hasNext()) {
                ComponentNode dependencyNode = (ComponentNode) dependencyIterator.next();
                // Removing this edge lets a dependency become a root once all its dependents are
                // processed; it uses up the dependents sets as it goes.
                dependencyNode.dependents.remove(node);
                if (dependencyNode.dependents.isEmpty()) {
                    roots.add(dependencyNode);
                }
            }
        }
        // Fewer visits than definitions means some nodes never lost all their dependents. Example:
        // A needs B and B needs A, so neither starts as a root, visited stays 0 and both are
        // reported.
        if (visited != arrayList.size()) {
            ArrayList cycle = new ArrayList();
            Iterator remainingIterator = allNodes.iterator();
            while (remainingIterator.hasNext()) {
                ComponentNode node = (ComponentNode) remainingIterator.next();
                // Only nodes that still hold both kinds of edge are reported. A leaf that only the
                // cycle needs keeps its dependents but has no dependencies, so it is left out.
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cycle.add(node.definition);
                }
            }
            throw new CyclicDependencyException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
        }
    }

    public static boolean equalsIgnoreAsciiCase(String str, String other) {
        int length = str.length();
        // The same reference returns true at once, without comparing characters.
        if (str != other) {
            if (length != other.length()) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                char first = str.charAt(i);
                char second = other.charAt(i);
                if (first != second) {
                    // Position in the alphabet; values of 26 or more are not ASCII letters.
                    char letterIndex = (char) ((first | ' ') - 'a');
                    // OR with 0x20 folds ASCII uppercase to lowercase before the subtraction.
                    // Example: '@' and '`' both fold to '`' and give 65535, so they are unequal;
                    // 'Q' and 'q' both give 16.
                    if (letterIndex >= 26 || letterIndex != (char) ((second | ' ') - 'a')) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    public static final boolean charsEqualIgnoreCase(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Upper cases are compared first, then their lower cases, so characters whose upper cases
        // differ but share a lower case still match.
        char upperCase = Character.toUpperCase(c);
        char otherUpperCase = Character.toUpperCase(other);
        if (upperCase != otherUpperCase) {
            if (Character.toLowerCase(upperCase) != Character.toLowerCase(otherUpperCase)) {
                return false;
            }
        }
        return true;
    }

    public static String toLowerAscii(String str) {
        // Works like toUpperAscii in reverse: it returns the same instance when no 'A' to 'Z' is
        // present, otherwise one copy with XOR 0x20 applied from the first uppercase letter on.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] chars = str.toCharArray();
                for (int j = i; j < length; j++) {
                    char c = chars[j];
                    if (c >= 'A' && c <= 'Z') {
                        chars[j] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }
}
