package app.settings.ui;

/**
 * One row of a settings section card; CardRowBinder renders each kind (Nav, ...).
 */
public interface SectionRowItem {
}
