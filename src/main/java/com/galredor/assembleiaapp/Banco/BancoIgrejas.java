/*
 * Writes fixed seed data into the Firebase Realtime Database through one root reference that every
 * method shares. Each per-church method sets every schedule and info leaf under that church's node
 * to the placeholder string "PADRÃO". getCadIgrejas writes the display names of the area42
 * churches under igrejas/area42. All writes are fire-and-forget: setValue starts an asynchronous
 * write and the returned task is dropped, so each method returns before the server confirms
 * anything. Callers get back the root reference, not the church node, and must add the node key
 * themselves to read what was written.
 */
package com.galredor.assembleiaapp.Banco;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Holds only static members and keeps no per-instance state, so creating an instance adds no
 * behavior.
 */
public class BancoIgrejas {

    /**
     * Points at the database root and is resolved once, when the class is first loaded, so the
     * default Firebase app must already be initialized by then or class initialization fails.
     * child() builds new references and never moves this one, so it stays at the root between
     * calls and every method can build its paths from it.
     */
    private static DatabaseReference reference= FirebaseDatabase.getInstance().getReference();

    //infos default

    public static DatabaseReference getBairroEstados2Database() {
        // Seeds the bairroestados2 node. Each setValue replaces only the leaf it targets, so
        // calling this again resets any edited weekday, service or info value back to "PADRÃO",
        // while other keys the node may hold are left untouched. Writes are queued in call order
        // and show up in the local cache at once, even offline. Failures would only be seen by
        // listeners on the dropped tasks, and none are attached here.
        reference.child("bairroestados2").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("bairroestados2").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("bairroestados2").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("bairroestados2").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("bairroestados2").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("bairroestados2").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("bairroestados2").child("diasdecultos").child("sabado").setValue("PADRÃO");
        // Weekday keys are plain lowercase without accents (terca, sabado), unlike the stored
        // values, so code reading a day must match this spelling exactly.
        reference.child("bairroestados2").child("diasdecultos").child("domingo").setValue("PADRÃO");

        // The outroscultos branch holds the non-weekday services under fixed keys (ceia,
        // circulooracao, cultojovem, cultomocidade, escola, pontopregacao, proati). The node path
        // is the only link between this writer and any reader, so readers must use these exact
        // keys.
        reference.child("bairroestados2").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("bairroestados2").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("bairroestados2").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("bairroestados2").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("bairroestados2").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("bairroestados2").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("bairroestados2").child("outroscultos").child("proati").setValue("PADRÃO");

        // maisinfo/info is a single free-text leaf, seeded with the same placeholder as the
        // schedule leaves.
        reference.child("bairroestados2").child("maisinfo").child("info").setValue("PADRÃO");
        // Returns the root, not bairroestados2, so a caller wanting this node writes
        // getBairroEstados2Database().child("bairroestados2"). The writes above may still be
        // pending when this returns.
        return reference;
    }

    /**
     * Same layout and reset behavior as getBairroEstados2Database, under the bairroestados3 node.
     * Only the top-level key differs between these methods, so a change to the leaf set has to be
     * made in every one of them to keep the nodes matching.
     */
    public static DatabaseReference getBairroEstados3Database() {
        reference.child("bairroestados3").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("bairroestados3").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("bairroestados3").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("bairroestados3").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("bairroestados3").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("bairroestados3").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("bairroestados3").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("bairroestados3").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("bairroestados3").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("bairroestados3").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the sitiobraz node. The node key is shorter than the method name, so code reading this
     * church must use "sitiobraz", not a key built from the method name.
     */
    public static DatabaseReference getSitioSaoBrazDatabase() {
        reference.child("sitiobraz").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("sitiobraz").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("sitiobraz").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("sitiobraz").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("sitiobraz").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("sitiobraz").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("sitiobraz").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("sitiobraz").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("sitiobraz").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("sitiobraz").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the sitiopintos node with the same weekday, service and info leaves. As with the
     * others, every call overwrites those leaves with "PADRÃO" regardless of what an editor saved
     * there.
     */
    public static DatabaseReference getSitiodosPintosDatabase() {
        reference.child("sitiopintos").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("sitiopintos").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("sitiopintos").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("sitiopintos").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("sitiopintos").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("sitiopintos").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("sitiopintos").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("sitiopintos").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("sitiopintos").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("sitiopintos").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the pe05 node, which is lowercase and has no hyphen, unlike the display name "PE-05"
     * written by getCadIgrejas. The display name therefore cannot be used directly as a path key.
     */
    public static DatabaseReference getPE05Database() {
        reference.child("pe05").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("pe05").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("pe05").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("pe05").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("pe05").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("pe05").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("pe05").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("pe05").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("pe05").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("pe05").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the novocaxanga node. The returned root is the same object every method here returns,
     * so holding it does not tie the caller to this church.
     */
    public static DatabaseReference getNovoCaxangaDatabase() {
        reference.child("novocaxanga").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("novocaxanga").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("novocaxanga").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("novocaxanga").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("novocaxanga").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("novocaxanga").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("novocaxanga").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("novocaxanga").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("novocaxanga").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("novocaxanga").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the caxangavarzea node, whose key joins both words of the display name "Caxangá
     * Várzea" in lowercase without the accent.
     */
    public static DatabaseReference getCaxangaVarzeaDatabase() {
        reference.child("caxangavarzea").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("caxangavarzea").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("caxangavarzea").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("caxangavarzea").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("caxangavarzea").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("caxangavarzea").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("caxangavarzea").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("caxangavarzea").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("caxangavarzea").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("caxangavarzea").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the caxangabarreiros node with the default leaves. Nothing here reads the node or
     * checks for existing data before writing, so the caller alone decides when a reset to
     * "PADRÃO" happens.
     */
    public static DatabaseReference getCaxangaBarreirosDatabase() {
        reference.child("caxangabarreiros").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("caxangabarreiros").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("caxangabarreiros").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("caxangabarreiros").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the corregofortuna node. The key carries the full name while the method name keeps
     * only the first word, so the key has to be taken from here, not inferred from the method.
     */
    public static DatabaseReference getCorregoDatabase() {
        reference.child("corregofortuna").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("corregofortuna").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("corregofortuna").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("corregofortuna").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("corregofortuna").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("corregofortuna").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("corregofortuna").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("corregofortuna").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("corregofortuna").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("corregofortuna").child("maisinfo").child("info").setValue("PADRÃO");
        return reference;
    }

    /**
     * Seeds the engpoeta node, an abbreviated key for the display name "Engenho Poeta".
     */
    public static DatabaseReference getEngPoetaDatabase() {
        reference.child("engpoeta").child("diasdecultos").child("segunda").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("terca").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("quarta").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("quinta").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("sexta").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("sabado").setValue("PADRÃO");
        reference.child("engpoeta").child("diasdecultos").child("domingo").setValue("PADRÃO");

        reference.child("engpoeta").child("outroscultos").child("ceia").setValue("PADRÃO");
        reference.child("engpoeta").child("outroscultos").child("circulooracao").setValue("PADRÃO");
        reference.child("engpoeta").child("outroscultos").child("cultojovem").setValue("PADRÃO");
        reference.child("engpoeta").child("outroscultos").child("cultomocidade").setValue("PADRÃO");
        reference.child("engpoeta").child("outroscultos").child("escola").setValue("PADRÃO");
        reference.child("engpoeta").child("outroscultos").child("pontopregacao").setValue("PADRÃO");
        reference.child("engpoeta").child("outroscultos").child("proati").setValue("PADRÃO");

        reference.child("engpoeta").child("maisinfo").child("info").setValue("PADRÃO");
        // Like the other seeding methods, returns the shared root rather than the engpoeta node.
        return reference;
    }

    //grava a lista de igrejas da area42
    public static DatabaseReference getCadIgrejas() {
        // Keys igreja1 to igreja13 are strings, so Firebase orders them lexicographically when
        // sorting by key: igreja1, igreja10, igreja11, igreja12, igreja13, igreja2 and so on. A
        // reader that wants the order written here must sort by the numeric suffix instead. Values
        // are display names with accents and punctuation, stored as given. Each call replaces only
        // these thirteen leaves and leaves any other key under area42 in place.
        reference.child("igrejas").child("area42").child("igreja1").setValue("Caxangá Nova Morada");
        reference.child("igrejas").child("area42").child("igreja2").setValue("Caxangá Integração (POLO)");
        reference.child("igrejas").child("area42").child("igreja3").setValue("Caxangá Barreiros");
        reference.child("igrejas").child("area42").child("igreja4").setValue("Caxangá Várzea");
        reference.child("igrejas").child("area42").child("igreja5").setValue("Novo Caxangá");
        reference.child("igrejas").child("area42").child("igreja6").setValue("PE-05");
        reference.child("igrejas").child("area42").child("igreja7").setValue("Sítio dos Pintos");
        reference.child("igrejas").child("area42").child("igreja8").setValue("Sítio São Braz");
        reference.child("igrejas").child("area42").child("igreja9").setValue("Bairro dos Estados");
        reference.child("igrejas").child("area42").child("igreja10").setValue("Bairro dos Estados 3");
        reference.child("igrejas").child("area42").child("igreja11").setValue("Areinha");
        reference.child("igrejas").child("area42").child("igreja12").setValue("Engenho Poeta");
        reference.child("igrejas").child("area42").child("igreja13").setValue("Córrego da Fortuna");

        // Returns the root; the list lives at igrejas/area42 below it, and its writes may still be
        // in flight.
        return reference;
    }
}
