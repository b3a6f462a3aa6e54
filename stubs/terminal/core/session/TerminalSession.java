/*
 * Stand-in for the terminal emulator's session, which can't be had: WirelessConfigurator only
 * stores it.
 */
package terminal.core.session;

/**
 * Empty here, unlike the emulator's real session class.
 */
public class TerminalSession {
}
