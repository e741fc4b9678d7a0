// Stand-in backend (see BackendServer): one class per app module registers that module's routes.
package server;

public interface Api {
    void register(Router r);
}
