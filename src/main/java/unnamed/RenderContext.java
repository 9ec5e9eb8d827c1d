package unnamed;

/**
 * What a widget tree is rendered with (Widget.render). The widgets read nothing from it yet, so it
 * holds nothing.
 */
public final class RenderContext {
}
