package text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The groups of one successful regex match, like Kotlin's MatchResult.groupValues: index 0 is the
 * whole match, and a group that took no part gives "".
 */
public final class MatchGroups {
    private final Matcher matcher;

    public MatchGroups(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }

    public List<String> groups() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = matcher.group(i);
            values.add(value != null ? value : "");
        }
        return values;
    }
}
